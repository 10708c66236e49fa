// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage: the result of a push
// command. The stand-in sends no commands, so none is ever made.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
