package com.vallelia.life.module.home.step;

/**
 * Empty package-private class that nothing in these files uses.
 */
class Test {
}
