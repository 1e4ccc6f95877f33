/*
 * Fills a table descriptor from a table name, its description, its columns and a SysConfig, for
 * later code generation. The stripped table name gives the entity name and controller path, and
 * the dao, service and controller class names and full import names are derived from these.
 * Columns pass through SysConfig filtering and conversion to become FieldData. strip is shared
 * with field naming.
 */
package im.dart.boot.project.generator.data;

import im.dart.boot.common.data.Base;
import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.Convert;
import im.dart.boot.common.util.UUID;
import im.dart.boot.project.generator.config.SysConfig;
import lombok.Data;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * 数据库表相关的信息
 */
@Data
public class TableData extends Base {

    private String table; //数据库表名称
    private String desc; //数据库表的描述

    private String entityName; //实体类名
    private String entityImport; //实体类包全名

    private String daoName; //dao类名
    private String daoImport; //dao类包全名

    private String serviceName; //服务类名
    private String serviceImport; //服务类包全名

    private String adminControllerName; //controller类名
    private String adminControllerImport; //controller类包全名

    private String frontControllerName; //controller类名
    private String frontControllerImport; //controller类包全名

    private String controllerPath; //controller 映射地址
    private String controllerJs; //controller js 文件名称

    private Set<FieldData> fields; //需要进行处理的字段集合

    /**
     * uuid and the six keys below are each filled with a fresh UUID.uuid() value on every call to
     * set.
     */
    private String uuid;
    private String pageKey;
    private String searchKey;
    private String addKey;
    private String detailKey;
    private String updateKey;
    private String delKey;

    public void set(SysConfig sysConfig, String table, String desc, Set<MysqlField> fields) {
        this.uuid = UUID.uuid();
        this.pageKey = UUID.uuid();
        this.searchKey = UUID.uuid();
        this.addKey = UUID.uuid();
        this.detailKey = UUID.uuid();
        this.updateKey = UUID.uuid();
        this.delKey = UUID.uuid();

        this.table = table;
        // A null or empty description falls back to the table name.
        this.desc = Checker.isEmpty(desc) ? table : desc;

        String prefix = sysConfig.getDbTabPrefix();
        String separator = sysConfig.getDbTabSeparator();
        String suffix = sysConfig.getDbTabSuffix();

        // For example, table "t_user_info" with prefix "t_" and an empty suffix becomes
        // "user_info".
        String name = strip(table, prefix, suffix);
        if (Checker.isNotEmpty(separator)) {
            // String.split treats the separator as a regular expression. With "_", "user_info"
            // gives ["user","info"], and the path becomes "user-info".
            String[] words = name.split(separator);
            this.entityName = Convert.merge(words, "", true);
            this.controllerPath = Convert.merge(words, "-", false).toLowerCase();
        } else {
            this.entityName = Convert.titleUpper(name);
            this.controllerPath = name.toLowerCase();
        }

        // The JS file name follows the controller path, for example "user-info.js".
        this.controllerJs = this.controllerPath + ".js";
        this.daoName = this.entityName + "Dao";
        this.serviceName = this.entityName + "Service";
        this.adminControllerName = "Admin" + this.entityName + "Controller";
        this.frontControllerName = "F" + this.entityName + "Controller";

        ConfigData conf = sysConfig.toConfigData();
        this.entityImport = conf.getEntityPkg() + "." + this.entityName;
        this.daoImport = conf.getDaoPkg() + "." + this.daoName;
        this.serviceImport = conf.getServicePkg() + "." + this.serviceName;
        this.adminControllerImport = conf.getAdminControllerPkg() + "." + this.adminControllerName;
        this.frontControllerImport = conf.getFrontControllerPkg() + "." + this.frontControllerName;

        // If fields is null or empty, this.fields keeps its previous value. Otherwise columns for
        // which SysConfig.includesField is true are dropped, as are conversions that come back
        // empty.
        if (Checker.isNotEmpty(fields)) {
            this.fields = fields.stream()
                    .filter(f -> !SysConfig.includesField(f.getField()))
                    .map(tmp -> tmp.toFieldData(sysConfig))
                    .filter(tmp -> Checker.isNotEmpty(tmp))
                    .collect(Collectors.toSet());
        }
    }

    /**
     * 去掉名称的前缀和后缀,表和字段共用
     */
    static String strip(String name, String prefix, String suffix) {
        // The prefix and suffix are each removed at most once, prefix first. A name equal to the
        // prefix becomes empty.
        if (Checker.isNotEmpty(prefix) && name.startsWith(prefix)) {
            name = name.substring(prefix.length());
        }
        if (Checker.isNotEmpty(suffix) && name.endsWith(suffix)) {
            name = name.substring(0, name.length() - suffix.length());
        }
        return name;
    }

}
