/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalberen.framework.util;

class UnusedPlaceholder {
}
