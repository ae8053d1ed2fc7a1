package com.vallelia.life.module.home.rate.vertical

/**
 * Declared without members or a body.
 */
class RateTypeAdapter
