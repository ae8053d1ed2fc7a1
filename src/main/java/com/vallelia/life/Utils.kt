package com.vallelia.life

import com.vallelia.life.module.home.printAndSave

/**
 * Every message goes through printAndSave under the one fixed tag "ENDLESS-SERVICE".
 */
fun log(msg: String) {
    printAndSave(msg, "ENDLESS-SERVICE")
}
