// Firebase stand-in: the in-process database never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {
}
