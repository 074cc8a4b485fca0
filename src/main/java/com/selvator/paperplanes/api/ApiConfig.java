/*
 * Declares an empty public class with no members or behavior.
 */
package com.selvator.paperplanes.api;

public class ApiConfig {

}
