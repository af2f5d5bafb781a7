// Stand-in for the vendor fraud SDK's com.lormero.sdk.LogType (its core is not in the tree): the log levels
// the SDK's log handler reports.
package com.lormero.sdk;

public enum LogType { DEBUG, INFO, WARNING, ERROR }
