package app.logo;

import app.http.BaseHttpRequest;

import com.caverock.androidsvg.SVG;

import m.c0;

public class SvgDecoder extends BaseHttpRequest {
	public SvgDecoder(ChannelLogoLoader loader) {
	}

	@Override
	public Object parseResponse(c0 entity) {
		// ChannelLogoLoader.load casts this result to SVG.
		return SVG.d(entity.a());
	}
}
