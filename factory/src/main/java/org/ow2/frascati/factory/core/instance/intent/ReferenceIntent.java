package org.ow2.frascati.factory.core.instance.intent;

/**
 * Adds the handlers of the intents a &lt;reference&gt; requires to the component's client interface of that name.
 */
public class ReferenceIntent extends ServiceIntent {
}
