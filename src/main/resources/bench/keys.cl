// KernelBench render program: the colour keys of the parameter block.
// Block: int count, then per key six 4-byte words:
//   int colour (0xRRGGBB), int power, float weight, float bias, float threshold, float softness.
typedef struct {
	float4 colour;
	int power;
	float weight, bias, threshold, softness;
} colour_key;

colour_key read_key(__global const int* block, int k) {
	__global const int* w = block + 1 + 6 * k;
	colour_key key;
	int c = w[0];
	key.colour = (float4)((c >> 16) & 255, (c >> 8) & 255, c & 255, 255) / 255.0f;
	key.power = w[1];
	key.weight = as_float(w[2]);
	key.bias = as_float(w[3]);
	key.threshold = as_float(w[4]);
	key.softness = as_float(w[5]);
	return key;
}

// Signed score of a colour against a key: positive inside the key's threshold, negative outside.
float key_score(colour_key key, float4 c) {
	float d = distance(c.xyz, key.colour.xyz);
	return key.weight * (key.threshold - pown(d, key.power)) + key.bias * (1.0f - key.softness);
}
