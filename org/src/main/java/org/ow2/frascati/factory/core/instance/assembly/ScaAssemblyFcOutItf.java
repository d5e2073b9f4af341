package org.ow2.frascati.factory.core.instance.assembly;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client side of a ScaAssembly interface: the same forwarding as ScaAssemblyFcInItf.
 */
public class ScaAssemblyFcOutItf extends ScaAssemblyFcInItf
{
  public ScaAssemblyFcOutItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }
}
