package com.vallelia.life.bean

/**
 * A choice of a choose dialog: its text and its type (the chosen one is marked).
 */
class ChooseItemBean(var itemName: String? = null, var type: Int = 0)
