/*
 * Package-private class whose only constructor does nothing.
 */
package com.dalberen.framework.controller;

class EmptyController {

    EmptyController() {

    }
}
