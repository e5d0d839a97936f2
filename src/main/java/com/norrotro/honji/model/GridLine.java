/*
 * Three grid-line options, where NO stands for showing no grid.
 */
package com.norrotro.honji.model;

/**
 * @description：网格种类
 */
public enum GridLine {
    NO, STANDARD, DIAGONAL
}
