// KernelBench render program: pixel colour helpers.
// A pixel comes as the bytes of a Java ARGB int in little-endian order: blue, green, red, alpha.
float4 unpack_rgba(uchar4 p) {
	return (float4)(p.z, p.y, p.x, p.w) / 255.0f;
}

float luminance(float4 c) {
	return 0.2126f * c.x + 0.7152f * c.y + 0.0722f * c.z;
}
