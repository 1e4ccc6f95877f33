/*
 * Generates the frontend project. It unpacks a bundled web.zip skeleton from the classpath into
 * the web save folder, then merges .vm templates into router, crypt and env files and into an API
 * module and a page for each table. generator unpacks first, so the generated files are written
 * into the already extracted skeleton. Unlike the backend step, an existing or non-empty target
 * folder is accepted.
 */
package im.dart.boot.project.generator.server;

import im.dart.boot.common.util.FileUtils;
import im.dart.boot.common.util.Sets;
import im.dart.boot.common.util.ZipUtil;
import im.dart.boot.project.generator.config.SysConfig;
import im.dart.boot.project.generator.data.ConfigData;
import im.dart.boot.project.generator.data.TableData;
import im.dart.boot.project.generator.util.VMUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AdminWebServer {

  @Autowired
  private SysConfig conf;

  public void generator(Set<TableData> tables) throws URISyntaxException {
    generatorPublic();
    generatorPageAndService(tables);
  }

  private void generatorPublic() throws URISyntaxException {
    String savePath = conf.getSavePathWithProWeb();
    File webPath = new File(savePath);
    if (!webPath.exists()) {
      webPath.mkdirs();
    }
    // The archive is read through the context class loader so it can be found inside a packaged
    // jar, and the name has no leading slash, as ClassLoader resource names require.
    try (InputStream in = Thread.currentThread()
        .getContextClassLoader()
        .getResourceAsStream("template/vue/web.zip")) {
      // The stream goes to a temp file because ZipUtil.unzip takes a File. REPLACE_EXISTING is
      // needed because createTempFile has already created the empty file.
      File zip = File.createTempFile("web", ".zip");
      Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
      ZipUtil.unzip(zip, savePath);
      zip.delete();
    } catch (IOException e) {
      // Wrapping keeps IOException out of the method signature, which declares only
      // URISyntaxException.
      throw new UncheckedIOException(e);
    }
  }

  private void generatorPageAndService(Set<TableData> tables) {
    String savePath = conf.getSavePathWithProWeb();
    ConfigData configData = conf.toConfigData();
    Map<String, Object> config = Sets.toHashMap("config", configData);
    // The router template gets the whole set under "tables", while the per-table templates below
    // get one entry under "table".
    config.put("tables", tables);
    String routerjs = VMUtil.merge(config, "./template/vue/router.vm");
    FileUtils.write(savePath + File.separator + "src/router/index.ts", routerjs);
    String cryptjs = VMUtil.merge(config, "./template/vue/crypt.vm");
    FileUtils.write(savePath + File.separator + "src/utils/crypt.ts", cryptjs);
    String envjs = VMUtil.merge(config, "./template/vue/env.vm");
    FileUtils.write(savePath + File.separator + ".env.development", envjs);
    for (TableData table: tables) {
      config.put("table", table);
      String service = VMUtil.merge(config, "./template/vue/api.vm");
      // The controller path names both the API module and the view folder, so each table needs a
      // distinct controller path to get its own files.
      FileUtils.write(savePath + File.separator + "src/api/services/" + table.getControllerPath() + ".js", service);
      String page = VMUtil.merge(config, "./template/vue/page.vm");
      FileUtils.write(savePath + File.separator + "src/views/services" + File.separator + table.getControllerPath() + File.separator + "index.vue", page);
    }
  }

}
