/*
 * Turns one database column into the values the templates use. set keeps the column name and uses
 * it as the description when the description is empty. It maps the lower-cased SQL type through
 * TYPES. It then builds the Java property name: it strips the configured field prefix and suffix,
 * joins the parts split on the separator with each first letter upper-cased, and lower-cases the
 * very first letter.
 */
package im.dart.boot.project.generator.data;

import im.dart.boot.common.data.Base;
import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.Convert;
import im.dart.boot.project.generator.config.SysConfig;
import lombok.Data;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板中使用的字段信息
 */
@Data
public class FieldData extends Base {

    private String field; //数据库字段名称
    private String name; //Java属性名
    private String type; //Java类型
    private String desc; //字段描述
    private boolean nonNull; //是否不能为空
    private Integer length; //字段长度

    /**
     * Keys are lower-case SQL type names; a type absent here, such as blob, leaves type null, and
     * MysqlField.toFieldData then drops the column.
     */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        for (String t : new String[]{"char", "varchar", "tinytext", "text", "mediumtext", "longtext", "enum", "set", "json"}) {
            TYPES.put(t, "String");
        }
        for (String t : new String[]{"tinyint", "smallint", "mediumint", "int", "integer", "year"}) {
            TYPES.put(t, "Integer");
        }
        TYPES.put("bigint", "Long");
        TYPES.put("decimal", "java.math.BigDecimal");
        TYPES.put("numeric", "java.math.BigDecimal");
        TYPES.put("float", "Float");
        TYPES.put("double", "Double");
        TYPES.put("date", "java.time.LocalDate");
        TYPES.put("datetime", "java.time.LocalDateTime");
        TYPES.put("timestamp", "java.time.LocalDateTime");
        TYPES.put("time", "java.time.LocalTime");
        TYPES.put("bit", "Boolean");
    }

    public void set(SysConfig sysConfig, String field, String desc, String type, boolean nonNull, Integer length) {
        this.field = field;
        this.desc = Checker.isEmpty(desc) ? field : desc;
        // A null type stays null instead of throwing on toLowerCase.
        this.type = type == null ? null : TYPES.get(type.toLowerCase());
        this.nonNull = nonNull;
        this.length = length;

        String prefix = sysConfig.getDbTabFieldPrefix();
        String separator = sysConfig.getDbTabFieldSeparator();
        String suffix = sysConfig.getDbTabFieldSuffix();

        String name = TableData.strip(field, prefix, suffix);
        // An empty separator skips the split, so "UserName" keeps its parts; with "_" and prefix
        // "f_", suffix "_x", "f_user_name_x" strips to "user_name", then becomes "UserName" and
        // finally "userName".
        if (Checker.isNotEmpty(separator)) {
            name = Convert.merge(name.split(separator), "", true);
        }
        // An empty name is returned as it is, since substring(0, 1) would throw on it.
        this.name = name.isEmpty() ? name : name.substring(0, 1).toLowerCase() + name.substring(1);
    }
}
