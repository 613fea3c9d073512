package com.ixleza.model;

/** Named by the code only; it carries no data. */
public class CuisinesList {
}
