package com.telbera.lego.sample;

import com.telbera.lego.logging.LocalizedLogger;

/** A caller's subclass: its messages come from com.telbera.lego.sample.lang.messages. */
public class SampleLogger extends LocalizedLogger {
}
