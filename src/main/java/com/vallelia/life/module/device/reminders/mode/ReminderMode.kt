package com.vallelia.life.module.device.reminders.mode

/**
 * Holds one reminder row; weeks has one flag per weekday, and the data-class equals compares that
 * array by reference, not contents.
 */
data class ReminderMode(var desc: String ,var remind : String, var dateTime : String,
                        var hour : Int, var minute : Int, var remind_on_off : Int, var weeks : BooleanArray)
