/*
 * Declares an empty public class with no fields or methods.
 */
package com.yc.pedometer.sports.entity;

public class ExerciseColum {
}
