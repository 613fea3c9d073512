/*
 * A Serializable class declaring no fields or methods at all.
 */
package com.ixleza.model;

import java.io.Serializable;

public class ReviewList implements Serializable {
}
