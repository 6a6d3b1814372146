package com.zalmenix.models;

import java.io.Serializable;

/**
 * One innings of an Inning record.
 */
public class InningDetail implements Serializable {
}
