/* Stand-in: a small replacement written for this project, not the original library. */
package org.ow2.frascati.tinfi.control.property;

public interface SCAPropertyController {
    void setValue(String name, Object value);
    Object getValue(String name);
}
