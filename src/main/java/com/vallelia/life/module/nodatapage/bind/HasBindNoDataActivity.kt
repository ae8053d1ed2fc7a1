/*
 * Only holds the KEY_TYPE constant; instances carry no state.
 */
package com.vallelia.life.module.nodatapage.bind

/**
 * The empty-data pages' shared extra: the data type whose page is shown.
 */
class HasBindNoDataActivity {
    companion object {
        const val KEY_TYPE = "type"
    }
}
