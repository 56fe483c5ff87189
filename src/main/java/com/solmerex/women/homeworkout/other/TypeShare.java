/*
 * Declares four share-target constants with no fields or methods.
 */
package com.solmerex.women.homeworkout.other;

public enum TypeShare {
    FB, TW, INSTA, MORE
}
