/*
 * Starts the generator as a Spring Boot application, which scans this package and its subpackages
 * and builds the context.
 */
package im.dart.boot.project.generator;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class GeneratorLauncher {

    /**
     * 启动
     *
     * @param args 启动参数
     */
    public static void main(String[] args) {
        SpringApplication.run(GeneratorLauncher.class, args);
    }
}
