// Stand-in for com.sunnybear.library (not served by any registry): marks an event-bus subscriber method.
package com.sunnybear.library.controller.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A one-parameter method that receives the events posted with this tag and a matching type. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subcriber {
    String tag();
}
