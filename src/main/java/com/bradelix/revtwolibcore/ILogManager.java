/*
 * Contract for writing one text entry at a LogEntryEnum level.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibmodels.enumerations.LogEntryEnum;

public interface ILogManager {

    void Log(String text, LogEntryEnum logEntryEnum, Context context);
}
