package com.vallelia.life.workermanager.workers

/**
 * Declares RepeatWorker as an empty class with no members.
 */
class RepeatWorker
