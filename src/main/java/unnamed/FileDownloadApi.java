/*
 * Declares one call that takes a caller-given address and a request body and is typed to yield a
 * File.
 */
package unnamed;

import com.meldezo.model.base.FileDownloadRequest;

import java.io.File;

public interface FileDownloadApi {
    @ApiEndpoint
    ApiCall<File> downloadFile(@DynamicUrl String url, @RequestBody2 FileDownloadRequest body);
}
