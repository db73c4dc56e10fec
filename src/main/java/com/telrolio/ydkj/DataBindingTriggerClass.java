/*
 * Declares an empty public class with no fields or methods.
 */
package com.telrolio.ydkj;

public class DataBindingTriggerClass {
}
