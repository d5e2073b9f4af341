package org.ow2.frascati.factory.core.instance.binding;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

/** A service served and called over each binding. */
@javax.jws.WebService
@Path("/")
public interface Hello {
    @GET
    @Path("{name}")
    String hello(@PathParam("name") String name);
}
