package org.ow2.frascati.factory.core.dispatcher;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client side of a Manager interface: the same forwarding as ManagerFcInItf.
 */
public class ManagerFcOutItf extends ManagerFcInItf
{
  public ManagerFcOutItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }
}
