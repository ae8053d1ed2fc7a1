// Stand-in for the Realtek DFU SDK's helper class (com.realsil.sdk.dfu.utils.DfuHelper), which no
// registry serves. The USB port manager only locks on the class, so it has no members.
package com.realsil.sdk.dfu.utils;

public class DfuHelper {
}
