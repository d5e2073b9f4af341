package org.ow2.frascati.factory.core.domain.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client side of a CompositeDomain interface: the same forwarding as CompositeDomainFcInItf.
 */
public class CompositeDomainFcOutItf extends CompositeDomainFcInItf
{
  public CompositeDomainFcOutItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }
}
