/*
 * End-to-end test against a real MySQL-protocol server. generate recreates the generator_test
 * database with three tables and starts the application once, writing the backend, the web project
 * and log.txt into the shared folder out. The tests then read that output or query the running
 * context, so they all depend on that one run. refusesFolderThatIsNotEmpty relies on out already
 * holding that output.
 */
package im.dart.boot.project.generator;

import im.dart.boot.project.generator.config.SysConfig;
import im.dart.boot.project.generator.data.MysqlField;
import im.dart.boot.project.generator.data.MysqlTable;
import im.dart.boot.project.generator.server.AdminWebServer;
import im.dart.boot.project.generator.server.MysqlServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Starts the generator on its own small database, as users do; needs the MariaDB of application.yml
 */
class GeneratorLauncherTest {

    @TempDir
    static Path out;
    static ConfigurableApplicationContext context;

    /**
     * Every call gives the same save path, so a second run with these arguments targets a folder
     * the first run already filled.
     */
    static String[] args() {
        return new String[]{"--generator.db.mysql.database=generator_test", "--generator.pro.save-path=" + out,
                "--generator.pro.name=shop", "--generator.pro.base-pkg=com.example.shop"};
    }

    static String read(String path) throws Exception {
        return new String(Files.readAllBytes(out.resolve(path)), StandardCharsets.UTF_8);
    }

    @BeforeAll
    static void generate() throws Exception {
        // The URL names no database because generator_test is dropped and recreated here.
        try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/?useSSL=false&allowPublicKeyRetrieval=true", "generator", "generator");
             Statement st = conn.createStatement()) {
            st.execute("drop database if exists generator_test");
            st.execute("create database generator_test default charset utf8mb4");
            // The goods table mixes cases: goods_name is not null with a comment and length 64,
            // photo is a blob with no Java type, created is a datetime, and the table has a
            // comment.
            st.execute("create table generator_test.tab_shop_goods (id bigint auto_increment primary key, goods_name varchar(64) not null comment '名称',"
                    + " price decimal(10,2), on_sale bit(1), photo blob, created datetime) comment '商品'");
            st.execute("create table generator_test.tab_order_item (id bigint auto_increment primary key, order_no varchar(32), pay_day date)");
            // The tests expect this table to be left out: only two tables are loaded and no
            // SystemConfig entity is written.
            st.execute("create table generator_test.tab_system_config (id bigint primary key, name varchar(20))");
        }
        context = SpringApplication.run(GeneratorLauncher.class, args());
    }

    @AfterAll
    static void close() {
        context.close();
    }

    @Test
    void readsTablesWithoutBuiltinOnes() {
        Map<String, MysqlTable> tables = context.getBean(MysqlServer.class).loadDatabaseInfo().stream()
                .collect(Collectors.toMap(MysqlTable::getTable, Function.identity()));
        assertEquals(2, tables.size());
        assertEquals("商品", tables.get("tab_shop_goods").getDesc());
        Map<String, MysqlField> fields = tables.get("tab_shop_goods").getFields().stream()
                .collect(Collectors.toMap(MysqlField::getField, Function.identity()));
        assertTrue(fields.get("goods_name").isNonNull());
        assertEquals(64, fields.get("goods_name").getLength());
        assertEquals("decimal", fields.get("price").getType());
        // The datetime column is expected to report length 50 though it was declared without one.
        assertEquals(50, fields.get("created").getLength());
    }

    @Test
    void writesBackend() throws Exception {
        assertTrue(read("shop/pom.xml").contains("<artifactId>shop</artifactId>"));
        assertTrue(read("shop/src/main/java/com/example/shop/Launcher.java").contains("package com.example.shop;"));
        assertTrue(read("shop/config/application-dev.yml").contains("jdbc:mysql://localhost:3306/generator_test?"));
        String entity = read("shop/src/main/java/com/example/shop/service/entity/ShopGoods.java");
        assertTrue(entity.contains("@Table(name = \"tab_shop_goods\")"));
        assertTrue(entity.contains("private String goodsName; //名称"));
        assertTrue(entity.contains("private java.math.BigDecimal price;"));
        // Neither the blob column nor created may appear in the entity, though datetime has a Java
        // type.
        assertFalse(entity.contains("created") || entity.contains("photo"));
        assertFalse(Files.exists(out.resolve("shop/src/main/java/com/example/shop/service/entity/SystemConfig.java")));
        String admin = read("shop/src/main/java/com/example/shop/controller/admin/AdminShopGoodsController.java");
        assertTrue(admin.contains("@RequestMapping(\"/admin/shop-goods\")"));
        // Each of the eight admin endpoints must be mapped, and the uri is shown when one fails.
        for (String uri : new String[]{"add", "all", "del", "find", "find/id", "page", "update", "update-field"}) {
            assertTrue(admin.contains("Mapping(\"/" + uri + "\")"), uri);
        }
        // Front controllers get an F prefix and a path without /admin.
        String front = read("shop/src/main/java/com/example/shop/controller/front/FOrderItemController.java");
        assertTrue(front.contains("@RequestMapping(\"/order-item\")") && front.contains("\"/page\""));
    }

    @Test
    void writesWebAndLogWithTheSameKeys() throws Exception {
        assertTrue(read("shopWeb/package.json").contains("vite build"));
        assertTrue(read("shopWeb/src/api/services/shop-goods.js").contains("'/admin/shop-goods'"));
        assertTrue(read("shopWeb/src/views/services/order-item/index.vue").contains("v-model=\"form.orderNo\""));
        // Pulls the aes-key value out of application.yml; the web project's crypt file must embed
        // the same key, so backend and web share one key.
        String key = read("shop/config/application.yml").replaceAll("(?s).*aes-key: (\\w+).*", "$1");
        assertTrue(read("shopWeb/src/utils/crypt.ts").contains("parse('" + key + "')"));

        String log = read("log.txt");
        assertTrue(log.contains("'/admin/order-item/update-field'"));
        // The menu insert in log.txt carries a generated authority key, and the router must use
        // that same key for tab_order_item.
        Matcher menu = Pattern.compile("values \\(\\d+, 99999999,'tab_order_item', '(\\w+)'\\)").matcher(log);
        assertTrue(menu.find());
        String router = read("shopWeb/src/router/index.ts");
        assertTrue(router.contains("title: 'tab_order_item', authority: '" + menu.group(1) + "'"));
        assertTrue(router.contains("authority: 'ServiceRouterKey'"));
    }

    @Test
    void writesWebFromTemplatesInAJar(@TempDir Path dir) throws Exception {
        // The parent of the template folder is the classes root, so entries keep the
        // "template/..." prefix; backslashes are swapped because zip entry names use "/".
        Path classes = Path.of(getClass().getResource("/template").toURI()).getParent();
        Path jar = dir.resolve("generator.jar");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(jar));
             Stream<Path> files = Files.walk(classes.resolve("template"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new ZipEntry(classes.relativize(file).toString().replace('\\', '/')));
                Files.copy(file, zip);
            }
        }
        SysConfig conf = context.getBean(SysConfig.class);
        String savePath = conf.getProSavePath();
        ClassLoader own = Thread.currentThread().getContextClassLoader();
        // The loader has no parent, so it sees only the jar's templates; it is the context class
        // loader while the web project is generated into dir.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{jar.toUri().toURL()}, null)) {
            conf.setProSavePath(dir.toString());
            Thread.currentThread().setContextClassLoader(loader);
            context.getBean(AdminWebServer.class).generator(Collections.emptySet());
        } finally {
            // Both are restored in finally because the context and its SysConfig are shared with
            // the other tests.
            Thread.currentThread().setContextClassLoader(own);
            conf.setProSavePath(savePath);
        }
        assertTrue(Files.exists(dir.resolve("shopWeb/package.json")));
    }

    @Test
    void refusesFolderThatIsNotEmpty() {
        // A second start with the same arguments targets out, which the first run filled; only the
        // innermost cause carries the message checked below.
        Throwable e = assertThrows(Exception.class, () -> SpringApplication.run(GeneratorLauncher.class, args()));
        while (e.getCause() != null) e = e.getCause();
        assertTrue(e.getMessage().endsWith("is not empty folder"), e.getMessage());
    }
}
