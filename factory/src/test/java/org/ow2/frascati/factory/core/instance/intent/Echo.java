/*
 * Single-method string service that EchoImpl components chain and intent handlers intercept.
 */
package org.ow2.frascati.factory.core.instance.intent;

public interface Echo {
    String echo(String s);
}
