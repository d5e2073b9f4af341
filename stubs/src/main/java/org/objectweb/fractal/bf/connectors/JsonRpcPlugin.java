/* Stand-in: a small replacement written for this project, not the original library. */
package org.objectweb.fractal.bf.connectors;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.googlecode.jsonrpc4j.JsonRpcBasicServer;
import com.googlecode.jsonrpc4j.JsonRpcHttpClient;
import com.googlecode.jsonrpc4j.ProxyUtil;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;
import org.objectweb.fractal.bf.Plugin;

/** JSON-RPC over HTTP at the hint uri, on jsonrpc4j and the JDK's HttpServer. */
public class JsonRpcPlugin implements Plugin {
    /** One server per address, shared by the services served there, with their count. */
    private static final Map<InetSocketAddress, HttpServer> SERVERS = new HashMap<>();
    private static final Map<HttpServer, Integer> SERVED = new HashMap<>();

    public AutoCloseable export(Object service, Class<?> itf, Map<String, Object> hints) throws Exception {
        URI uri = new URI((String) hints.get("uri"));
        JsonRpcBasicServer rpc = new JsonRpcBasicServer(new ObjectMapper(), service, itf);
        InetSocketAddress at = new InetSocketAddress(uri.getHost(), uri.getPort());
        synchronized (SERVERS) {
            HttpServer server = SERVERS.containsKey(at) ? SERVERS.get(at) : HttpServer.create(at, 0);
            HttpContext context = server.createContext(uri.getPath(), x -> {
                x.getResponseHeaders().set("Content-Type", "application/json");
                x.sendResponseHeaders(200, 0);
                try (OutputStream out = x.getResponseBody()) {
                    rpc.handleRequest(x.getRequestBody(), out);
                }
            });
            if (SERVERS.putIfAbsent(at, server) == null) {
                // a service may call another served here: each call has a thread of its own
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            }
            SERVED.merge(server, 1, Integer::sum);
            return () -> {
                synchronized (SERVERS) {
                    server.removeContext(context);
                    if (SERVED.merge(server, -1, Integer::sum) == 0) {
                        SERVED.remove(server);
                        SERVERS.remove(at);
                        server.stop(0);
                        ((ExecutorService) server.getExecutor()).shutdown();
                    }
                }
            };
        }
    }

    public Object bind(Class<?> itf, Map<String, Object> hints) throws Exception {
        return ProxyUtil.createClientProxy(itf.getClassLoader(), itf, new JsonRpcHttpClient(new URL((String) hints.get("uri"))));
    }
}
