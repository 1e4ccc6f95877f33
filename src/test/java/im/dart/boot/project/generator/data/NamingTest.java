package im.dart.boot.project.generator.data;

import im.dart.boot.project.generator.config.SysConfig;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Checks the naming rules of TableData and FieldData with a SysConfig built in memory and no
 * database; config gives tables and fields different prefixes and suffixes and one shared
 * separator.
 */
class NamingTest {

    static SysConfig config(String separator) {
        SysConfig conf = new SysConfig();
        conf.setProBasePkg("com.example");
        conf.setDbTabPrefix("tab_");
        conf.setDbTabSuffix("_t");
        conf.setDbTabSeparator(separator);
        conf.setDbTabFieldPrefix("f_");
        conf.setDbTabFieldSuffix("_x");
        conf.setDbTabFieldSeparator(separator);
        return conf;
    }

    static MysqlField field(String name, String type) {
        MysqlField field = new MysqlField();
        field.setField(name);
        field.setType(type);
        return field;
    }

    @Test
    void tableNamesUseTablePrefixSuffixAndSeparator() {
        Set<MysqlField> fields = new HashSet<>();
        fields.add(field("id", "bigint"));
        fields.add(field("created", "datetime"));
        fields.add(field("f_user_name_x", "varchar"));
        fields.add(field("photo", "blob"));
        TableData data = new TableData();
        // "tab_user_info_t" loses "tab_" and "_t" to give "user_info", then "UserInfo" and path
        // "user-info"; the empty description falls back to the table name, and of four fields only
        // the varchar one is kept.
        data.set(config("_"), "tab_user_info_t", "", fields);
        assertEquals("UserInfo", data.getEntityName());
        assertEquals("user-info", data.getControllerPath());
        assertEquals("com.example.service.entity.UserInfo", data.getEntityImport());
        assertEquals("tab_user_info_t", data.getDesc());
        assertEquals(1, data.getFields().size());
        assertEquals("userName", data.getFields().iterator().next().getName());

        data = new TableData();
        // "_x" is a field suffix, not a table one, so it stays; with no separator "goods_x" only
        // gets its first letter raised. Null fields stay null.
        data.set(config(""), "tab_goods_x", "商品", null);
        assertEquals("Goods_x", data.getEntityName());
        assertEquals("goods_x", data.getControllerPath());
        assertNull(data.getFields());
    }

    @Test
    void fieldsGetJavaNamesAndTypes() {
        // Upper-case VARCHAR still maps because the type is lower-cased, and the missing
        // description falls back to the column name.
        FieldData data = field("f_user_name_x", "VARCHAR").toFieldData(config("_"));
        assertEquals("userName", data.getName());
        assertEquals("String", data.getType());
        assertEquals("f_user_name_x", data.getDesc());
        assertEquals("userName", field("UserName", "int").toFieldData(config("")).getName());
        // blob has no Java type, so no FieldData is returned.
        assertNull(field("a", "blob").toFieldData(config("_")));
    }
}
