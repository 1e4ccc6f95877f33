/*
 * Renders Velocity templates read from the classpath; the static block configures and initializes
 * one shared engine before any merge call uses it.
 */
package im.dart.boot.project.generator.util;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VMUtil {
    private static final VelocityEngine ENGINE = new VelocityEngine();

    static {
        ENGINE.setProperty("resource.loaders", "class");
        ENGINE.setProperty("resource.loader.class.class", ClasspathResourceLoader.class.getName());
        ENGINE.init();
    }

    /**
     * 用数据渲染 classpath 中的模板
     */
    public static String merge(Map<String, ?> data, String template) {
        // A leading "./" is removed because classpath names are relative to the root, so
        // "./template/a.vm" is looked up as "template/a.vm"; templates are read as UTF-8.
        Template tpl = ENGINE.getTemplate(template.replaceFirst("^\\./", ""), StandardCharsets.UTF_8.name());
        StringWriter writer = new StringWriter();
        // The copy turns Map<String, ?> into the Map<String, Object> that VelocityContext takes.
        tpl.merge(new VelocityContext(new HashMap<>(data)), writer);
        return writer.toString();
    }
}
