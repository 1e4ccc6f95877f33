/*
 * Holds the generator's settings, which Spring binds from generator.* properties, and derives from
 * them the MySQL JDBC URL, the output directory paths and a ConfigData snapshot. Lombok's @Data
 * supplies getters and setters for every field. Two static sets list built-in table names and
 * column names, and the static includes and includesField checks read them without needing the
 * bean. The path methods build on one another: the project save path first, then the config and
 * source roots beneath it, then the package directory beneath the source root.
 */
package im.dart.boot.project.generator.config;

import im.dart.boot.common.util.AES2Utils;
import im.dart.boot.common.util.FileUtils;
import im.dart.boot.project.generator.data.ConfigData;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
public class SysConfig {

    @Value("${generator.db.mysql.driver}")
    private String dbMysqlDriver;

    @Value("${generator.db.mysql.host}")
    private String dbMysqlHost;

    @Value("${generator.db.mysql.port}")
    private Integer dbMysqlPort;

    @Value("${generator.db.mysql.user}")
    private String dbMysqlUser;

    @Value("${generator.db.mysql.password}")
    private String dbMysqlPassword;

    @Value("${generator.db.mysql.database}")
    private String dbMysqlDatabase;

    @Value("${generator.db.tab.separator}")
    private String dbTabSeparator;

    @Value("${generator.db.tab.prefix}")
    private String dbTabPrefix;

    @Value("${generator.db.tab.suffix}")
    private String dbTabSuffix;

    @Value("${generator.db.tab.field-separator}")
    private String dbTabFieldSeparator;

    @Value("${generator.db.tab.field-prefix}")
    private String dbTabFieldPrefix;

    @Value("${generator.db.tab.field-suffix}")
    private String dbTabFieldSuffix;

    @Value("${generator.pro.name}")
    private String proName;

    @Value("${generator.pro.base-pkg}")
    private String proBasePkg;

    @Value("${generator.pro.save-path}")
    private String proSavePath;

    /**
     * This value is not bound to a property; the fixed default is copied into ConfigData as its
     * router key.
     */
    private String routerKey = "ServiceRouterKey";

    private static final Set<String> BuiltinTable = new HashSet<>();

    private static final Set<String> BuiltinTableField = new HashSet<>();

    static {
        BuiltinTable.add("tab_system_notice");
        BuiltinTable.add("tab_system_config");
        BuiltinTable.add("tab_system_role");
        BuiltinTable.add("tab_system_menu");
        BuiltinTable.add("tab_system_api");
        BuiltinTable.add("tab_system_menu_api");
        BuiltinTable.add("tab_system_role_menu");
        BuiltinTable.add("tab_system_admin");
        BuiltinTable.add("tab_system_admin_account");
        BuiltinTable.add("tab_system_admin_role");
        BuiltinTableField.add("id");
        BuiltinTableField.add("ste");
        BuiltinTableField.add("flag");
        BuiltinTableField.add("creator");
        BuiltinTableField.add("created");
        BuiltinTableField.add("createday");
        BuiltinTableField.add("updater");
        BuiltinTableField.add("updated");
        BuiltinTableField.add("updateday");
    }

    /**
     * The name is lower-cased before the lookup, so TAB_SYSTEM_ROLE matches; a null name throws
     * NullPointerException.
     */
    public static boolean includes(String tableName) {
        return BuiltinTable.contains(tableName.toLowerCase());
    }

    /**
     * Unlike includes, the field name is matched exactly as given, so ID is not counted as a
     * built-in field.
     */
    public static boolean includesField(String field) {
        return BuiltinTableField.contains(field);
    }

    public String getDBUrl() {
        String baseDbUrl = "jdbc:mysql://%s:%s/%s?useUnicode=true&autoReconnect=true&failOverReadOnly=false&characterEncoding=UTF-8&useSSL=false&serverTimezone=UTC&allowPublicKeyRetrieval=true";
        return String.format(baseDbUrl, this.dbMysqlHost, this.dbMysqlPort, this.dbMysqlDatabase);
    }

    public String basePkgToPath() {
        return FileUtils.path(this.proBasePkg, ".");
    }

    public String getSavePathWithPro() {
        return this.proSavePath + File.separator + this.proName;
    }

    public String getSavePathWithProWeb() {
        // With save-path /out and name Shop, this gives /out/ShopWeb/ with a trailing separator,
        // whereas getSavePathWithPro gives /out/Shop without one.
        return this.proSavePath + File.separator + this.proName + "Web" + File.separator;
    }

    public ConfigData toConfigData() {
        ConfigData data = new ConfigData();
        data.setProName(this.proName);
        data.setBasePkg(this.proBasePkg);
        data.setDbHost(this.dbMysqlHost);
        // The port is stored as text, and a null port becomes the string null.
        data.setDbPort(this.dbMysqlPort + "");
        data.setDbName(this.dbMysqlDatabase);
        data.setDbUrl(this.getDBUrl());
        data.setDbUser(this.dbMysqlUser);
        data.setDbPass(this.dbMysqlPassword);
        data.setAesKey(AES2Utils.getKey());
        data.setRouterKey(this.routerKey);
        data.setPkg();
        return data;
    }

    public String getConfigPath() {
        return this.getSavePathWithPro() + File.separator + "config";
    }

    public String getCodePath() {
        // For the example paths this gives /out/Shop/src/main/java, and getCodeWithPkgPath appends
        // the basePkgToPath result to it.
        return this.getSavePathWithPro() + File.separator + "src" + File.separator + "main" + File.separator + "java";
    }

    public String getCodeWithPkgPath() {
        return this.getCodePath() + File.separator + this.basePkgToPath();
    }
}
