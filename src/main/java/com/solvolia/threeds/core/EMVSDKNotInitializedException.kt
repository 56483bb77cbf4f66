/*
 * Unchecked exception with no message or cause, for use before initialization.
 */
package com.solvolia.threeds.core

class EMVSDKNotInitializedException : RuntimeException()
