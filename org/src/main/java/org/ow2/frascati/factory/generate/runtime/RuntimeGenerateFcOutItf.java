package org.ow2.frascati.factory.generate.runtime;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client side of a RuntimeGenerate interface: the same forwarding as RuntimeGenerateFcInItf.
 */
public class RuntimeGenerateFcOutItf extends RuntimeGenerateFcInItf
{
  public RuntimeGenerateFcOutItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }
}
