/*
 * The two kinds of achievement an entry can belong to.
 */
package com.solmerex.women.homeworkout.achievement;

public enum TypeAch {
    TRAINNING30DAY,
    ADVANCE
}
