/*
 * Enumerates the two voice gender options, MALE and FEMALE, and nothing else.
 */
package com.solmerex.women.homeworkout.texttospeed;

public enum OptionGender {
    MALE,
    FEMALE
}
