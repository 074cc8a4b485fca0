/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.selvator.paperplanes.api;

class ApiPlaceholder {

}
