/*
 * HTTP request that parses the response body straight from its byte stream into an AndroidSVG
 * document; parse errors propagate as SVGParseException.
 */
package app.logo;

import app.http.BaseHttpRequest;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import okhttp3.ResponseBody;

public class SvgDecoder extends BaseHttpRequest {
	public SvgDecoder(ChannelLogoLoader loader) {
	}

	@Override
	public Object parseResponse(ResponseBody entity) throws SVGParseException {
		return SVG.getFromInputStream(entity.byteStream());
	}
}
