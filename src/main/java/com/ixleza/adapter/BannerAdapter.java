package com.ixleza.adapter;

/** Named by the code only (a field that is never assigned). */
public class BannerAdapter {
}
