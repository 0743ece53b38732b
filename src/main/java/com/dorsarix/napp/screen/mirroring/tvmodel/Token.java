/*
 * Holds one string value, set in the constructor and read back through getValue.
 */
package com.dorsarix.napp.screen.mirroring.tvmodel;

public class Token {
    String value;

    public Token(String value) {
        this.value = value;
    }
    public String getValue() {
        return value;
    }
}
