/*
 * Stand-in for Bugfender's LogLevel (remote logging service, not served here): the levels
 * BugfenderTree maps Android priorities to.
 */
package com.bugfender.sdk;

public enum LogLevel { Trace, Debug, Info, Warning, Error, Fatal }
