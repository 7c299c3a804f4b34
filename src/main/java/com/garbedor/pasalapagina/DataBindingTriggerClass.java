/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.garbedor.pasalapagina;

public class DataBindingTriggerClass {
}
