package com.vallelia.smartrefresh.layoutkernel.util;

/**
 * The refresh layout's pixel conversions, under the kernel's package name.
 */
public class SmartUtil extends com.vallelia.smartrefresh.layout.util.SmartUtil {
}
